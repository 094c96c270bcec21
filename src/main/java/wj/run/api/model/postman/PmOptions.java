/*
 * Request body options whose raw block is created up front, so it is non-null by default.
 */
package wj.run.api.model.postman;

public class PmOptions {
    private PmRaw raw = new PmRaw();

    public PmRaw getRaw() {
        return raw;
    }

    public void setRaw(PmRaw raw) {
        this.raw = raw;
    }
}
