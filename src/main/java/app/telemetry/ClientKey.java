package app.telemetry;

/** Names one API of a client's connections; keys are told apart by identity. */
public final class ClientKey<T> {
}
