/*
 * Final class declaring no fields or methods.
 */
package support;

public final class ConstantHolder {
}
