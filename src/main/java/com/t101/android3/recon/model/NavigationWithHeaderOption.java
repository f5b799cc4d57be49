package com.t101.android3.recon.model;

/**
 * Represents a menu item that carries a header title.
 */
public class NavigationWithHeaderOption extends NavigationOption {

  /**
   * Stays null until setHeaderTitle is called. The menu builders fill it from string resources.
   */
  private String headerTitle;

  public NavigationWithHeaderOption(int featureTag) {
    super(featureTag);
  }

  public String getHeaderTitle() {
    return headerTitle;
  }

  public void setHeaderTitle(String headerTitle) {
    this.headerTitle = headerTitle;
  }

}
