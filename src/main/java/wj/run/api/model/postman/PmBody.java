/*
 * Request body holding a mode and raw text plus a fixed options object; DocSiteTest expects mode
 * raw carrying the API's jsonInFmt.
 */
package wj.run.api.model.postman;

/**
 * Request body; options mark a raw body as json.
 */
public class PmBody {
    private final String mode;
    private final PmOptions options = new PmOptions();
    private final String raw;

    public PmBody(String mode, String raw) {
        this.mode = mode;
        this.raw = raw;
    }

    public String getMode() {
        return mode;
    }

    public PmOptions getOptions() {
        return options;
    }

    public String getRaw() {
        return raw;
    }
}
