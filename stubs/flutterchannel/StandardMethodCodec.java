// Stand-in for the Flutter engine's standard (binary) method codec; only its identity is used here.
package flutterchannel;

public final class StandardMethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();
}
