package platform.common.tasks.util;

import android.content.Context;
import android.os.StrictMode;

/**
 * Runs short tasks that may touch the disk (such as web view set-up) on the calling thread.
 */
public final class TaskRunner
{
    private TaskRunner()
    {
    }

    /**
     * Runs the task at once on the calling thread, with disk reads and writes allowed for its
     * duration; the thread's earlier policy is restored afterwards.
     */
    public static void run(Context context, Runnable task)
    {
        // allowThreadDiskReads returns the policy that was in force before either change, so
        // restoring it undoes the reads and the writes relaxation alike.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        StrictMode.allowThreadDiskWrites();
        try
        {
            task.run();
        }
        finally
        {
            // This runs in finally, so the earlier policy comes back even when the task throws.
            StrictMode.setThreadPolicy(policy);
        }
    }
}
