package dagger.hilt.android.internal.managers;

import suppliers.IndexedSupplier;

public final class g_2 {
    public final IndexedSupplier supplier;
    private volatile Object component;

    public g_2(IndexedSupplier supplier) {
        this.supplier = supplier;
    }

    public final Object c() {
        if (this.component == null) {
            synchronized (this) {
                if (this.component == null) {
                    this.component = this.supplier.get();
                }
            }
        }
        return this.component;
    }
}
