package http;

/** The same request with its params sent as a form POST. */
public class AtlasRequest extends HttpRequest {
    @Override
    boolean isForm() {
        return true;
    }
}
