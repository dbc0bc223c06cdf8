package app.font;

/**
 * Hooks into font resolution: it can swap the family and adjust integers before and after
 * resolution, plus the weight.
 */
public interface ResolveInterceptor {
    FontFamily interceptRequest(FontFamily family);

    int adjustInput(int i);

    int adjustOutput(int i);

    FontWeight adjustWeight(FontWeight resolvedWeight);
}
