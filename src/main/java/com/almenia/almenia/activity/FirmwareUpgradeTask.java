/*
 * Runnable that only calls the upgrade activity's syncTime, on whatever thread or handler runs it.
 */
package com.almenia.almenia.activity;

class FirmwareUpgradeTask
  implements Runnable
{
  final FirmwareUpgradeActivity activity;

  FirmwareUpgradeTask(FirmwareUpgradeActivity firmwareUpgradeActivity)
  {
    this.activity = firmwareUpgradeActivity;
  }

  public void run()
  {
    this.activity.syncTime();
  }
}
