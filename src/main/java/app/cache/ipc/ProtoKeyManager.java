package app.cache.ipc;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/** Creates, parses and validates keys from their key format protos. */
public final class ProtoKeyManager extends PrimitiveKeyManager {
  public final KeyFormatHelper concat;

  public ProtoKeyManager(KeyFormatHelper keyFormatHelper, Class send) {
    super(send);
    this.concat = keyFormatHelper;
  }

  @Override
  public final Object concat(KeyProto keyProto) throws GeneralSecurityException {
    KeyFormatProto keyFormatProto = (KeyFormatProto) keyProto;
    // Starts from the default key instance, so any field not set below keeps its default value.
    ProtoParser.Builder builder = (KeyBuilder.Builder) KeyBuilder.defaultInstance.createBuilder();
    KeyParams keyData = keyFormatProto.getKeyData();
    // A builder that was already built copies its message before it is changed.
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    ((KeyBuilder) builder.instance).setKeyData(keyData);
    // The byte array is wrapped in full, from offset 0 through its whole length.
    byte[] bytes = KeyBytes.toByteArray(keyFormatProto.getValue());
    ByteBuffer value = ByteBuffer.wrap(bytes, 0, bytes.length);
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    KeyBuilder.setValue((KeyBuilder) builder.instance, value);
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    ((KeyBuilder) builder.instance).version = 0;
    return (KeyBuilder) builder.build();
  }

  /**
   * Parses a key format in proto serialization.
   *
   * @throws InvalidProtoException if the serialized key format cannot be parsed
   */
  @Override
  public final KeyProto parseKey(ByteBuffer serializedKey) throws InvalidProtoException {
    // An empty registry means that no extensions are recognised while parsing.
    ExtensionRegistry registry = ExtensionRegistry.getEmptyRegistry();
    return (KeyFormatProto) ProtoParser.parseFrom(KeyFormatProto.defaultInstance, serializedKey, registry);
  }

  @Override
  public final void validateKey(KeyProto keyProto) throws GeneralSecurityException {
    KeyFormatProto keyFormatProto = (KeyFormatProto) keyProto;
    // The value is checked first, then the key data; an exception from either stops validation.
    Validators.validate(keyFormatProto.getValue());
    KeyFormatHelper.validate(keyFormatProto.getKeyData());
  }
}
