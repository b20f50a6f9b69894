// Stand-in for one of the skin manager's view inflaters (obfuscated q.a.c.b): only registered by
// App, it swaps no views.
package q.a.c;

public class b implements q.a.b {
}
