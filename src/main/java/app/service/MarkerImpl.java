/*
 * Implements the empty MarkerInterface and adds no members.
 */
package app.service;

public final class MarkerImpl implements MarkerInterface {

}
