/*
 * Maps an int error type to a localized title and message, looked up once from resources in the
 * constructor. Types 1 and 2 select the permission and service strings. Type 0 and any other value
 * fall back to the app-settings strings.
 */
package com.t101.android3.recon.model.viewObjects;

import android.content.res.Resources;

import com.t101.android3.recon.R;

public class PresentationErrorModel {

	/**
	 * The type is fixed at construction, but the setters can later replace the title and message
	 * so they no longer match it.
	 */
	private final int type;
	private String title;
	private String message;

	public PresentationErrorModel(int _type,
	                              Resources resources) {

		this.type = _type;
		setTitle(PresentationErrorModel.generateTile(_type, resources));
		setMessage(PresentationErrorModel.generateMessage(_type, resources));

	}

	/**
	 * case 0 shares the default branch, so an unknown type such as 7 yields the app-settings
	 * message rather than failing.
	 */
	private static String generateMessage(int _type,
	                                      Resources resources) {
		String message;
		switch (_type) {
			case 0:
			default:
				message = resources.getString(R.string.locAppSettingsErrorMessage);


				break;
			case 1:
				message = resources.getString(R.string.locPermissionsErrorMessage);

				break;
			case 2:
				message = resources.getString(R.string.locServiceErrorMessage);
				break;
		}

		return message;
	}

	/**
	 * Uses the same type-to-string mapping as generateMessage, so the title and message always
	 * come from the same pair.
	 */
	private static String generateTile(int _type,
	                                   Resources resources) {

		String title;
		switch (_type) {
			case 0:
			default:
				title = resources.getString(R.string.locAppSettingsErrorTitle);
				break;
			case 1:
				title = resources.getString(R.string.locPermissionsErrorTitle);

				break;
			case 2:
				title = resources.getString(R.string.locServiceErrorTitle);

				break;
		}
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
