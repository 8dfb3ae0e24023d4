// Stand-in for ExoPlayer's Matroska track (under the names the code uses): the fields that
// app.dispatch5.DispatchAdapter's element handlers set.
package u8;

public class c_2 {
    public String b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public byte[] i;
    public o8.u_2 j;
    public byte[] k;
    public int m;
    public int n;
    public int o;
    public int p;
    public int q;
    public int r;
    public byte[] v;
    public int w;
    public boolean x;
    public int y;
    public int z;
    public int A;
    public int B;
    public int C;
    public byte[] N;
    public int O;
    public int P;
    public long R;
    public long S;
    public boolean U;
    public boolean V;
    public Object X;
}
