// Stand-in for a renamed ad view host (om.t_2): only what the merged-lambda classes call.
package om;

public class t_2 {
    public int visibility;
}
