/*
 * Final subclass that only passes its builder to the superclass constructor.
 */
package protobuf;

public final class ProtoMessage extends com.google.crypto.tink.shaded.protobuf.x_2 {
    public ProtoMessage(com.google.crypto.tink.shaded.protobuf.A_2 builder) {
        super(builder);
    }
}
