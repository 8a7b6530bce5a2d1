/*
 * Declares the public interface k, which has no members.
 */
package app.resources;

public interface k {
}
