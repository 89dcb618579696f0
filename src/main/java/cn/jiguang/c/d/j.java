/*
 * Runs one queued dispatch for the owning i instance, passing along the action string and Bundle
 * captured at construction. run picks a path by the type value, then by cn.jiguang.c.b.b.c(), then
 * by the owner's g_2 flag. Only one path runs per call.
 */
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;

final class j
  implements Runnable
{
  /**
   * Filled once by the static initializer; run reads z[0] and z[1] only on its last path.
   */
  private static final String[] z;
  final i a;
  private String b_3;
  private Bundle c;
  private Context e;
  private int d_3;

  // Decodes the obfuscated string table by XOR with a repeating five-value key
  static
  {
    String[] encoded = { "", "" };
    String[] decoded = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++)
    {
      char[] chars = encoded[n].toCharArray();
      for (int k = 0; k < chars.length; k++)
      {
        int mask;
        switch (k % 5)
        {
        case 0:
          mask = 47;
          break;
        case 1:
          mask = 100;
          break;
        case 2:
          mask = 114;
          break;
        case 3:
          mask = 18;
          break;
        default:
          mask = 84;
          break;
        }
        chars[k] = (char) (mask ^ chars[k]);
      }
      decoded[n] = new String(chars).intern();
    }
    z = decoded;
  }

  public j(i owner, Context context, String action, Bundle extras, int type)
  {
    this.a = owner;
    this.b_3 = action;
    this.c = extras;
    this.e = context;
    this.d_3 = type;
  }

  @Override
  public final void run()
  {
    // Type 1 skips every other check and goes straight to access$4000 with the action and extras.
    if (this.d_3 == 1)
    {
      i.access$4000(this.a, this.b_3, this.c);
      return;
    }
    if (cn.jiguang.c.b.b.c())
    {
      i.access$4400(this.a, this.e, this.b_3, this.c);
      return;
    }
    // The owner's g_2 flag is read here at run time, not copied in the constructor, so any change
    // to it made before this task runs is seen.
    if (this.a.g_2)
    {
      i.access$4000(this.a, this.b_3, this.c);
      f.a().a(this.e);
      return;
    }
    // Reached only when g_2 is false, so the value appended to z[1] is always false.
    cn.jiguang.d.d.i(z[0], z[1] + this.a.g_2);
  }
}
