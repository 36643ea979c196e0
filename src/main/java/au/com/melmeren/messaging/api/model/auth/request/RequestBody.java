/*
 * Mutable credentials holder for API key, package name, email and platform. AuthRequest,
 * CheckoutPayload and ZoneRequest each embed one as their body.
 */
package au.com.melmeren.messaging.api.model.auth.request;

/**
 * The credentials sent with each request.
 */
public class RequestBody {

    /**
     * Each field stays null until its setter runs, and no getter reads it back in this class.
     */
    private String apiKey;
    private String packageName;
    private String email;
    private String platform;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
