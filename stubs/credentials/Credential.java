// Stand-in for Credential Manager's credential: a type string and its data bundle.
package credentials;

public class Credential {
    public final Object type;
    public final Object data;

    public Credential(Object type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        return String.valueOf(type);
    }
}
