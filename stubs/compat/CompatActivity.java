// Adapter: a fourth invented name for AppCompatActivity; see i.j.
package compat;

public class CompatActivity extends appcompat.BaseActivity {
}
