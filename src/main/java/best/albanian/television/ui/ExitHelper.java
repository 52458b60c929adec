/*
 * Ends the whole process at once by killing its own pid, without running activity teardown.
 */
package best.albanian.television.ui;

/**
 * Ends the app on the second back press.
 */
public class ExitHelper {

    public static void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
