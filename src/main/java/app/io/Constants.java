/*
 * Interface constant giving one shared ConstantHolder instance, created when the interface is
 * initialised.
 */
package app.io;

import support.ConstantHolder;

public interface Constants {
    public static final ConstantHolder DEFAULT = new ConstantHolder();
}
