/*
 * Error kinds; tests see INVALID_PARAMETER arrive as 1 and RUNTIME_ERROR as 2.
 */
package bridge;

/**
 * The peer receives the ordinal, so the order stays fixed.
 */
public enum ErrorCode {
	NONE_ERROR, INVALID_PARAMETER, RUNTIME_ERROR
}
