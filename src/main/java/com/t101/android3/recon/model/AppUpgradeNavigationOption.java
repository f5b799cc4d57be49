package com.t101.android3.recon.model;

/**
 * Menu item for the app upgrade, with the download progress in percent and the file size in bytes.
 */
public class AppUpgradeNavigationOption extends NavigationWithHeaderOption {

  private int progress;
  private long fileSize;

  public AppUpgradeNavigationOption(int featureTag) {
    super(featureTag);
  }

  public long getFileSize() {
    return fileSize;
  }

  public int getProgress() {
    return progress;
  }

  public void setFileSize(long fileSize) {
    this.fileSize = fileSize;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

}
