// Stand-in for Play Core's task OnSuccessListener (e.f.a.d.a.h.b_2): a(result) gets the task's result (for
// getAppUpdateInfo, an e.f.a.d.a.a.AppUpdateInfo).
package e.f.a.d.a.h;

public interface b_2 {
    void a(Object result);
}
