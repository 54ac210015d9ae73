// Stand-in for the Flutter engine's JSON method codec; only its identity is used here.
package flutterchannel;

public final class JSONMethodCodec {
    public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();
}
