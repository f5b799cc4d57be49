/*
 * Shows member search results for one name query. readArguments reads the query from the arguments
 * bundle and getSearchName hands it to MemberNameSearchPresenter, so getSearchName returns null
 * until arguments with the key have been read. The query is also added to the fragment class name,
 * so searches for different names get different names.
 */
package com.t101.android3.recon.fragments;

import android.os.Bundle;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.memberLists.MemberNameResultsAdapter;
import com.t101.android3.recon.presenters.MemberNameSearchPresenter;
import com.t101.android3.recon.presenters.viewContracts.MemberNameSearchViewContract;

import java.util.Locale;

public class MemberNameSearchFragment extends MembersFragment implements MemberNameSearchViewContract
{
	private String memberSearchQuery;

	@Override
	protected MemberNameResultsAdapter createAdapter()
	{
		// Created lazily on the first call and reused after that, so every caller gets the same
		// adapter instance.
		if(adapter == null)
		{
			adapter = new MemberNameResultsAdapter(recyclerView, this, this);
		}

		return (MemberNameResultsAdapter) adapter;
	}

	@Override
	protected MemberNameSearchPresenter getPresenter()
	{
		return (MemberNameSearchPresenter) presenter;
	}

	@Override
	public String getSearchName()
	{
		return memberSearchQuery;
	}

	@Override
	public String getFragmentClassName(Bundle args)
	{
		String value = args.getString("com.t101.android3.recon.member_search", "");
		// For example, a parent name of "X" and the query "smith" give "X_smith", and a missing
		// query gives "X_".
		return String.format(Locale.getDefault(),"%1$s_%2$s", super.getFragmentClassName(args), value);
	}

	@Override
	protected void setupView()
	{
		setScreenTitle(R.string.MemberSearch);
	}

	@Override
	public void readArguments(Bundle args)
	{
		super.readArguments(args);
		// The parent reads its arguments first. With a null bundle the query keeps its previous
		// value, which is null on a fresh fragment.
		if(args == null)
		{
			return;
		}

		memberSearchQuery = args.getString("com.t101.android3.recon.member_search", "");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState)
	{
		// The query is written into the bundle before the bundle is passed to the parent setup.
		savedInstanceState.putString("com.t101.android3.recon.member_search", memberSearchQuery);
		super.setupViews(savedInstanceState);
	}

	@Override
	protected void setupPresenters()
	{
		setPresenterClass(MemberNameSearchPresenter.class);
	}
}
