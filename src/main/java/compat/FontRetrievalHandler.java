/*
 * An abstract font callback adding nothing; subclasses still implement both callback methods.
 */
package compat;

public abstract class FontRetrievalHandler extends androidx.core.content.res.ResourcesCompat.FontCallback {
}
