// Stand-in for one of the skin manager's view inflaters (obfuscated q.a.e.a.a): only registered by
// App, it swaps no views.
package q.a.e.a;

public class a implements q.a.b {
}
