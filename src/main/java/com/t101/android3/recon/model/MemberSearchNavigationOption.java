package com.t101.android3.recon.model;

/**
 * Menu item that holds the member name typed into its search box.
 */
public class MemberSearchNavigationOption extends NavigationOption {

  private String query;

  public MemberSearchNavigationOption(int featureTag) {
    super(featureTag);
  }

  public String getQuery() {
    return query;
  }

  public void setQuery(String query) {
    this.query = query;
  }

}
