package wj.run.api.model.postman;

/**
 * Request body; options mark a raw body as json.
 */
public class PmBody {
    private String mode;
    private PmOptions options = new PmOptions();
    private String raw;

    public PmBody(String mode, String raw) {
        this.mode = mode;
        this.raw = raw;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public PmOptions getOptions() {
        return options;
    }

    public void setOptions(PmOptions options) {
        this.options = options;
    }

    public String getRaw() {
        return raw;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }
}
