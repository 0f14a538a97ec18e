/* Stand-in for the game engine's runtime proxy: the app calls none of its members. */
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
