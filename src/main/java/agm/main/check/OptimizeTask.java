/*
 * Runs on a background thread and only posts an OptimizeUiUpdater for the same view to the
 * main-thread handler.
 */
package agm.main.check;

import pridavio.util.thread.BusinessHandlers;

class OptimizeTask
  implements Runnable
{
  final MemoryScoreView owner;

  OptimizeTask(MemoryScoreView owner)
  {
    this.owner = owner;
  }

  public void run()
  {
    BusinessHandlers.getMainHandler().post(new OptimizeUiUpdater(this));
  }
}
