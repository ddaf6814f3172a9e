package run;

import java.net.URL;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.robolectric.internal.bytecode.ClassDetails;
import org.robolectric.internal.bytecode.ClassInstrumentor;
import org.robolectric.internal.bytecode.ClassNodeProvider;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The device's wall clock, as the app reads it ({@code System.currentTimeMillis()}, {@code Calendar.getInstance()}):
 * the host's, moved on by the days the run lets pass ({@code days N}). The host's JVM cannot move its own clock, so the
 * launcher run ({@link AppRunner.Host}) loads the app's classes with those two calls made on this class instead.
 */
public final class DeviceClock {
  private static volatile long offset;

  private DeviceClock() {}

  public static long currentTimeMillis() {
    return System.currentTimeMillis() + offset;
  }

  public static Calendar getInstance() {
    Calendar now = Calendar.getInstance();
    now.setTimeInMillis(currentTimeMillis());
    return now;
  }

  /** Lets days pass on the device's clock; false when the app's classes read the host's clock (not the launcher run). */
  static boolean pass(int days) {
    offset += TimeUnit.DAYS.toMillis(days);
    return Boolean.getBoolean("run.clock");
  }

  /**
   * Loads the classes of the app's build (target/classes) with their clock calls made on {@link DeviceClock}, and
   * instruments the others as Robolectric does.
   */
  public static final class Loader extends ClassInstrumentor {
    static InstrumentationConfiguration robolectric;

    @Override
    public byte[] instrument(ClassDetails details, InstrumentationConfiguration config, ClassNodeProvider nodes) {
      if (robolectric.shouldInstrument(details)) return super.instrument(details, robolectric, nodes);
      URL file = ClassLoader.getSystemResource(details.getName().replace('.', '/') + ".class");
      if (file == null || !file.getPath().contains("/target/classes/")) return details.getClassBytes();
      ClassReader reader = new ClassReader(details.getClassBytes());
      ClassWriter writer = new ClassWriter(reader, 0);
      reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
        @Override
        public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
          return new MethodVisitor(Opcodes.ASM9, super.visitMethod(access, name, desc, signature, exceptions)) {
            @Override
            public void visitMethodInsn(int op, String owner, String method, String type, boolean itf) {
              boolean clock = op == Opcodes.INVOKESTATIC && (owner + "." + method + type).matches(
                  "java/lang/System\\.currentTimeMillis\\(\\)J|java/util/Calendar\\.getInstance\\(\\)Ljava/util/Calendar;");
              super.visitMethodInsn(op, clock ? "run/DeviceClock" : owner, method, type, itf);
            }
          };
        }
      }, 0);
      return writer.toByteArray();
    }
  }
}
