// Stand-in for the Google ID library's token parsing error.
package googlecommon;

public class TokenParsingException extends Exception {
    public TokenParsingException(Throwable cause) {
        super(cause);
    }
}
