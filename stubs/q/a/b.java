// Stand-in for the skin manager's view-inflater type (obfuscated package q.a): the common supertype
// of the inflaters handed to q.a.a#a(b). The stand-in swaps no views, so it declares nothing.
package q.a;

public interface b {
}
