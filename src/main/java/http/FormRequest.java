/*
 * Only isForm changes. HttpRequest.open then writes the encoded query as the body and leaves the
 * URL as given.
 */
package http;

/** The same request with its params sent as a form POST. */
public class FormRequest extends HttpRequest {
    @Override
    boolean isForm() {
        return true;
    }
}
