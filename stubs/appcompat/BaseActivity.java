// Adapter: a third invented name for AppCompatActivity; see i.j.
package appcompat;

public class BaseActivity extends base.BaseActivity {
}
