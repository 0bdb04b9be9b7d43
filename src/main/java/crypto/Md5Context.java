/*
 * Holds MD5 running state: four 32-bit chaining words, a 64-byte block buffer, a count that starts
 * at zero, and an active flag set true on creation.
 */
package crypto;

public final class Md5Context {
    public final int[] state;
    public final byte[] buffer;
    public long count;
    public boolean active;

    public Md5Context() {
        this.state = new int[4];
        this.buffer = new byte[64];
        this.active = true;
        // Standard MD5 initial chaining values.
        this.state[0] = 1732584193;
        this.state[1] = -271733879;
        this.state[2] = -1732584194;
        this.state[3] = 271733878;
        this.count = 0;
    }
}
