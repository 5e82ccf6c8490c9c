package com.almenia.almenia.activity;

class FirmwareUpgradeTask
  implements Runnable
{
  final FirmwareUpgradeActivity activity;

  FirmwareUpgradeTask(FirmwareUpgradeActivity paramFirmwareUpgradeActivity)
  {
    this.activity = paramFirmwareUpgradeActivity;
  }

  public void run()
  {
    this.activity.syncTime();
  }
}
