/*
 * Sole outgoing path to the peer; implementations decide how a message travels.
 */
package bridge;

/**
 * Handed in by the caller that holds the peer: BridgeHandler sends every callback through it.
 */
public interface BridgeSender {

	void send(BridgeMessage message);
}
