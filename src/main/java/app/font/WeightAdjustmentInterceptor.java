/*
 * Font resolve interceptor that changes only the weight. Request, input and output pass through
 * unchanged, while adjustWeight shifts the resolved weight by a fixed adjustment. Instances with
 * the same adjustment are equal and have the same hash.
 */
package app.font;

import ranges.Ranges;

import util.SharedUtils;

public final class WeightAdjustmentInterceptor implements ResolveInterceptor {
    public final int fontWeightAdjustment;

    public WeightAdjustmentInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    @Override
    public final FontFamily interceptRequest(FontFamily family) {
        return family;
    }

    @Override
    public final int adjustInput(int i) {
        return i;
    }

    @Override
    public final int adjustOutput(int i) {
        return i;
    }

    @Override
    public final FontWeight adjustWeight(FontWeight resolvedWeight) {
        int i = this.fontWeightAdjustment;
        // 0 and Integer.MAX_VALUE leave the weight unchanged
        if (i == 0 || i == Integer.MAX_VALUE) {
            return resolvedWeight;
        }
        // The sum is clamped to 1..1000. For example, weight 400 with adjustment 300 gives 700.
        // Weight 900 with 300 gives 1200, which is clamped to 1000. Weight 400 with -500 gives
        // -100, which is clamped to 1.
        return new FontWeight(Ranges.clamp(resolvedWeight.weight + i, 1, 1000));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WeightAdjustmentInterceptor)) {
            return false;
        }
        return this.fontWeightAdjustment == ((WeightAdjustmentInterceptor) obj).fontWeightAdjustment;
    }

    public final int hashCode() {
        return this.fontWeightAdjustment;
    }

    public final String toString() {
        return SharedUtils.appendWithSuffix(new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment="), this.fontWeightAdjustment, ')');
    }
}
