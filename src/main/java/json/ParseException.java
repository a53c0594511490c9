package json;

/** Unchecked: text that JsonParser can't read as the type asked for. */
public class ParseException extends RuntimeException {
    public ParseException(Throwable cause) {
        super(cause);
    }
}
