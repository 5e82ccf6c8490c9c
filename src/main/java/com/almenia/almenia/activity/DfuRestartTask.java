/*
 * Deferred step posted after a finished firmware update: it sets the activity's pendingUpgrade
 * flag, then calls connect(), so the flag is already true when connect runs.
 */
package com.almenia.almenia.activity;

class DfuRestartTask implements Runnable {
  final DfuProgressCallback owner;

  DfuRestartTask(DfuProgressCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.activity.pendingUpgrade = true;
    owner.activity.connect();
  }
}
