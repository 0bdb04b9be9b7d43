// Stand-in for an ad SDK's queued job: not the real SDK; a job here has no work.
package jobs;

public class PendingJob {
    public static void execute(PendingJob job) {
    }
}
