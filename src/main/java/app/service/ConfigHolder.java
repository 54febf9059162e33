/*
 * Final class with no fields or methods.
 */
package app.service;

public final class ConfigHolder {


}
