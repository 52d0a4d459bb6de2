/*
 * Part of the stand-in for the app's backend (see StubServer): one area of the backend's calls
 * (e.g. EntryApi for start and sign-in). An area registers its paths in routes(); its data is the
 * seed file stubs/server/seed/<area>.json, read through State.data("<area>").
 */
package stubserver;

public interface Area {
    void routes(Routes routes);
}
