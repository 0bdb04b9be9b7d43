// Stand-in for an ad SDK's update controller: not the real SDK; nothing is updated here.
package controller;

public class UpdateController {
    public void update(boolean force) {
    }
}
