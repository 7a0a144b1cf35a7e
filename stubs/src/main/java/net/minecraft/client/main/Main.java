// Stand-in for the game's main class: loads the mod as Forge does, starts a singleplayer world with one player and reads typed lines; not the game's code.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.lwjgl.glfw.GLFW;

public class Main {
    private static final String[] STAND_IN_PACKAGES = {"net/minecraft/", "net/minecraftforge/", "com/mojang/", "mezz/"};
    private static final UUID PLAYER_UUID = UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8));

    static {
        // The game logs at info to standard output (mvn -q sets the shared simpleLogger level to error).
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.showThreadName", "false");
        System.setProperty("org.slf4j.simpleLogger.showShortLogName", "true");
    }

    private final Path runDir;
    private final Map<String, FMLJavaModLoadingContext> mods = new LinkedHashMap<>();
    private final List<KeyMapping> keyMappings = new ArrayList<>();
    private final JeiStandIn jei;
    private final MinecraftServer server = new MinecraftServer();
    private final Minecraft mc;
    private ServerPlayer player;
    private int mouseX;
    private int mouseY;
    private String startOutput;

    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Main host = start(Path.of("run"), Arrays.asList(args).contains("jei"));
        boolean echo = System.console() == null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            if (echo) {
                System.out.println("> " + line);
            }
            host.exec(line);
        }
        System.exit(0);
    }

    /** Loads the mod in Forge's order and logs the player in; what it printed is {@link #startOutput()}. */
    public static Main start(Path runDir, boolean withJei) {
        Main[] host = new Main[1];
        String output = capture(() -> host[0] = new Main(runDir, withJei));
        host[0].startOutput = output;
        return host[0];
    }

    private Main(Path runDir, boolean withJei) {
        this.runDir = runDir;
        // A host that starts again in the same JVM begins from a clean game.
        MinecraftForge.EVENT_BUS.clear();
        NetworkRegistry.clearRegistrations();
        this.mc = Minecraft.restart();
        this.jei = withJei ? new JeiStandIn() : null;
        ModList.get().getModIds().clear();
        ModList.get().getModIds().addAll(withJei ? List.of("minecraft", "forge", "jei") : List.of("minecraft", "forge"));
        loadMods();
        Language.load();
        System.out.println("[server] started; Dev joined the game");
        login(new ServerPlayer(server.m_129880_(Level.f_46428_), PLAYER_UUID, null));
    }

    public String startOutput() {
        return startOutput;
    }

    public MinecraftServer server() {
        return server;
    }

    public ServerPlayer player() {
        return player;
    }

    // ---- Loading, in Forge's order ----

    private void loadMods() {
        List<Class<?>> classes = modClasses();
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null) {
                FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(mod.value());
                mods.put(mod.value(), context);
                ModList.get().getModIds().add(mod.value());
                construct(c, context);
            }
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(Dist.CLIENT)) {
                if (sub.bus() == Mod.EventBusSubscriber.Bus.MOD) {
                    mods.get(sub.modid()).getModEventBus().register(c);
                } else {
                    MinecraftForge.EVENT_BUS.register(c);
                }
            }
        }
        postToMods(new RegisterEvent());
        for (FMLJavaModLoadingContext context : mods.values()) {
            for (ModConfig config : context.getConfigs()) {
                config.getSpec().load(runDir.resolve("config").resolve(config.getFileName()));
                context.getModEventBus().post(new ModConfigEvent.Loading(config));
            }
        }
        FMLCommonSetupEvent common = new FMLCommonSetupEvent();
        postToMods(common);
        common.runQueuedWork();
        postToMods(new RegisterKeyMappingsEvent(keyMappings));
        FMLClientSetupEvent client = new FMLClientSetupEvent();
        postToMods(client);
        client.runQueuedWork();
        // After client setup Forge posts InterModEnqueueEvent, InterModProcessEvent and
        // FMLLoadCompleteEvent; this host posts none of them.
        if (jei != null) {
            for (Class<?> c : classes) {
                if (c.isAnnotationPresent(JeiPlugin.class) && IModPlugin.class.isAssignableFrom(c)) {
                    IModPlugin plugin = (IModPlugin) construct(c, null);
                    // JEI itself calls the plugin's other registration methods, for subtypes,
                    // categories, recipes and more, before the runtime exists; here only the GUI
                    // handlers and the runtime reach the plugin.
                    plugin.registerGuiHandlers(jei);
                    plugin.onRuntimeAvailable(jei);
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
    }

    private void postToMods(Event event) {
        mods.values().forEach(context -> context.getModEventBus().post(event));
    }

    private static Object construct(Class<?> c, FMLJavaModLoadingContext context) {
        try {
            if (context != null) {
                try {
                    return c.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
                } catch (NoSuchMethodException e) {
                    // An older mod takes no argument.
                }
            }
            return c.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + c.getName(), e);
        }
    }

    /** The classes beside META-INF/mods.toml on the class path, the stand-in's own left out. */
    private static List<Class<?>> modClasses() {
        URL modsToml = Main.class.getClassLoader().getResource("META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("No mod on the class path (META-INF/mods.toml not found)");
        }
        List<Class<?>> classes = new ArrayList<>();
        try {
            Path root;
            FileSystem jar = null;
            if (modsToml.getProtocol().equals("jar")) {
                jar = FileSystems.newFileSystem(Path.of(new URL(modsToml.getPath().split("!")[0]).toURI()));
                root = jar.getPath("/");
            } else {
                root = Path.of(modsToml.toURI()).getParent().getParent();
            }
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    String name = root.relativize(file).toString().replace('\\', '/');
                    if (name.endsWith(".class") && !name.contains("-") && Arrays.stream(STAND_IN_PACKAGES).noneMatch(name::startsWith)) {
                        classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Main.class.getClassLoader()));
                    }
                }
            }
            if (jar != null) {
                jar.close();
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read the mod's classes", e);
        }
        return classes;
    }

    // ---- Players ----

    private void login(ServerPlayer joining) {
        this.player = joining;
        // Logging in and respawning always put the player at 0.5, 64, 0.5 in this host, where the
        // game uses a saved position or the world's spawn point.
        joining.m_6034_(0.5, 64.0, 0.5);
        server.m_6846_().m_11314_().add(joining);
        mc.f_91074_ = new LocalPlayer(joining);
        mc.setConnection(new ClientPacketListener(joining));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(joining));
    }

    private void logout() {
        mc.m_91152_(null);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.m_6846_().m_11314_().remove(player);
        mc.f_91074_ = null;
        mc.setConnection(null);
    }

    /** A relog gives a new ServerPlayer with the same UUID, the saved data and the same inventory. */
    private void relog() {
        ServerPlayer old = player;
        logout();
        System.out.println("[server] Dev left the game");
        ServerPlayer next = new ServerPlayer((ServerLevel) old.m_9236_(), old.m_20148_(), old.m_150109_());
        next.setPersistentData(old.getPersistentData());
        next.f_8941_.m_9273_(old.f_8941_.m_9290_());
        next.setPermissionLevel(old.getPermissionLevel());
        System.out.println("[server] Dev joined the game");
        login(next);
    }

    /** A death gives a new ServerPlayer with empty data; only what Clone listeners copy survives. */
    private void die() {
        ServerPlayer old = player;
        // Forge posts LivingDeathEvent and LivingDropsEvent when a player dies; neither is posted
        // here, so only Clone and PlayerRespawnEvent listeners see the death.
        old.setAlive(false);
        mc.m_91152_(null);
        System.out.println("[server] Dev died");
        ServerPlayer next = new ServerPlayer(server.m_129880_(Level.f_46428_), old.m_20148_(), null);
        next.m_6034_(0.5, 64.0, 0.5);
        next.f_8941_.m_9273_(old.f_8941_.m_9290_());
        next.setPermissionLevel(old.getPermissionLevel());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(next, old));
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        players.set(players.indexOf(old), next);
        this.player = next;
        mc.f_91074_ = new LocalPlayer(next);
        mc.setConnection(new ClientPacketListener(next));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(next));
        System.out.println("[server] Dev respawned");
    }

    private void changeDimension(String name) {
        ResourceKey<Level> to = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(name));
        ServerLevel level = server.m_129880_(to);
        if (level == null) {
            System.out.println("Unknown dimension: " + name);
            return;
        }
        // Forge posts a cancellable EntityTravelToDimensionEvent before a player changes
        // dimension; here the move always happens, and only PlayerChangedDimensionEvent is posted,
        // after it.
        player.setLevel(level);
        mc.f_91074_.setLevel(level);
        System.out.println("[server] Dev moved to " + to.location());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
    }

    // ---- Time ----

    /** One tick: the config files are checked, then the server ticks, then the client. */
    public void tick() {
        // Forge reloads a changed config file from a file-watcher thread as soon as it changes;
        // here a change is seen only at the start of a tick, on the caller's thread.
        for (FMLJavaModLoadingContext context : mods.values()) {
            for (ModConfig config : context.getConfigs()) {
                if (config.getSpec().reloadIfChanged()) {
                    System.out.println("[config] " + config.getFileName() + " changed on disk; reloaded");
                    context.getModEventBus().post(new ModConfigEvent.Reloading(config));
                }
            }
        }
        // Between START and END the game ticks its levels and players, and Forge posts
        // LevelTickEvent and PlayerTickEvent; here the phases follow each other with nothing in
        // between.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // ---- Typed lines ----

    /** Runs one typed line, then one tick; returns what it printed (it is printed too). */
    public String exec(String line) {
        return capture(() -> {
            try {
                // The game ticks twenty times a second on its own; here time moves only by one
                // tick after each typed line, or by the count a tick line asks for.
                if (run(line.stripLeading())) {
                    tick();
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        });
    }

    /** Returns false when the line already let its own ticks pass. */
    private boolean run(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "" -> {
            }
            case "console" -> server.m_129892_().m_230957_(server.m_129893_(), line.substring(words[0].length()).trim());
            case "suggest" -> suggest(line.substring(words[0].length()).stripLeading());
            case "key" -> key(words[1]);
            case "click" -> click(Integer.parseInt(words[1]), Integer.parseInt(words[2]), words.length > 3 && words[3].equals("right") ? 1 : 0);
            case "drag" -> drag(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
            case "render" -> {
                if (words.length > 2) {
                    setMouse(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                }
                render();
            }
            case "give" -> give(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
            case "select" -> select(Integer.parseInt(words[1]));
            case "inv" -> printInventory();
            case "setblock" -> System.out.println(fill(pos(words, 1), pos(words, 1), words[4]) + " block placed");
            case "fill" -> System.out.println(fill(pos(words, 1), pos(words, 4), words[7]) + " blocks placed");
            case "look" -> look(pos(words, 1));
            case "break" -> breakBlock(pos(words, 1));
            case "count" -> count(words[1]);
            case "sneak" -> player.m_20260_(words[1].equals("on"));
            case "gamemode" -> player.f_8941_.m_9273_(GameType.valueOf(words[1].toUpperCase()));
            case "tick" -> {
                int n = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < n; i++) {
                    tick();
                }
                return false;
            }
            case "relog" -> relog();
            case "die" -> die();
            case "dimension" -> changeDimension(words[1]);
            case "jei" -> {
                if (jei == null) {
                    System.out.println("JEI is not loaded (start the host with jei)");
                } else {
                    jei.setUnderMouse(new ItemStack(item(words[1])));
                    System.out.println("[jei] " + item(words[1]) + " is under the mouse in JEI's list");
                }
            }
            default -> {
                if (line.startsWith("/")) {
                    server.m_129892_().m_230957_(new CommandSourceStack(player, server, player.getPermissionLevel()), line);
                } else {
                    System.out.println("Unknown line: " + line);
                }
            }
        }
        return true;
    }

    private void suggest(String line) {
        try {
            String input = line.startsWith("/") ? line.substring(1) : line;
            CommandSourceStack source = new CommandSourceStack(player, server, player.getPermissionLevel());
            System.out.println("suggestions: " + String.join(", ",
                    server.m_129892_().m_82094_().getCompletionSuggestions(input, source).getList()));
        } catch (CommandSyntaxException e) {
            System.out.println("error: " + e.getMessage());
        }
    }

    private void key(String name) {
        int code;
        try {
            code = GLFW.class.getField("GLFW_KEY_" + name.toUpperCase()).getInt(null);
        } catch (ReflectiveOperationException e) {
            System.out.println("Unknown key: " + name);
            return;
        }
        if (mc.f_91080_ != null) {
            // With a screen open, Forge wraps the key in ScreenEvent.KeyPressed Pre and Post
            // events; here the screen gets the key directly and no event is posted.
            mc.f_91080_.m_7933_(code, 0, 0);
            return;
        }
        for (KeyMapping mapping : keyMappings) {
            if (mapping.m_90832_(code, 0)) {
                mapping.press();
            }
        }
    }

    private void setMouse(int x, int y) {
        this.mouseX = x;
        this.mouseY = y;
        if (jei != null) {
            jei.setMouse(x, y);
        }
    }

    private Screen screen() {
        if (mc.f_91080_ == null) {
            System.out.println("no screen is open");
        }
        return mc.f_91080_;
    }

    private void press(int x, int y, int button) {
        setMouse(x, y);
        Screen screen = screen();
        // After the screen handles the press, Forge also posts
        // ScreenEvent.MouseButtonPressed.Post; only the cancellable Pre is posted here, and the
        // same holds for release.
        if (screen != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, x, y, button))) {
            screen.m_6375_(x, y, button);
        }
    }

    private void release(int x, int y, int button) {
        setMouse(x, y);
        Screen screen = mc.f_91080_;
        if (screen != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonReleased.Pre(screen, x, y, button))) {
            screen.m_6348_(x, y, button);
        }
    }

    private void click(int x, int y, int button) {
        press(x, y, button);
        release(x, y, button);
    }

    private void drag(int x1, int y1, int x2, int y2) {
        press(x1, y1, 0);
        // In a real drag the screen gets mouseDragged calls as the cursor moves; here it only
        // renders once, at the end point, between press and release.
        setMouse(x2, y2);
        render();
        release(x2, y2, 0);
    }

    private void render() {
        Screen screen = screen();
        if (screen != null) {
            GuiGraphics graphics = new GuiGraphics();
            // Forge posts a cancellable ScreenEvent.Render.Pre before the screen draws; here
            // drawing always happens, and only Render.Post follows.
            screen.m_88315_(graphics, mouseX, mouseY, 0.0F);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, mouseX, mouseY));
        }
    }

    // ---- The world ----

    private static Item item(String id) {
        ResourceLocation key = new ResourceLocation(id);
        if (!ForgeRegistries.ITEMS.containsKey(key)) {
            throw new IllegalArgumentException("Unknown item: " + id);
        }
        return ForgeRegistries.ITEMS.getValue(key);
    }

    private void give(String id, int count) {
        ItemStack stack = new ItemStack(item(id), count);
        player.m_150109_().m_36054_(stack);
        System.out.println("Gave " + (count - stack.m_41613_()) + " " + item(id) + (stack.m_41619_() ? "" : "; the inventory is full"));
    }

    private void select(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("A hotbar slot is 0 to 8");
        }
        player.m_150109_().f_35977_ = slot;
        mc.f_91074_.m_150109_().f_35977_ = slot;
        System.out.println("Holding slot " + slot + ": " + player.m_21205_());
    }

    private void printInventory() {
        Inventory inventory = player.m_150109_();
        boolean any = false;
        for (int i = 0; i < inventory.m_6643_(); i++) {
            if (!inventory.m_8020_(i).m_41619_()) {
                System.out.println("slot " + i + ": " + inventory.m_8020_(i) + (i == inventory.f_35977_ ? "  <- in hand" : ""));
                any = true;
            }
        }
        if (!any) {
            System.out.println("The inventory is empty");
        }
    }

    private static BlockPos pos(String[] words, int from) {
        return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    /** A block id, optionally with [property=value,...]. */
    private static BlockState state(String text) {
        String id = text.contains("[") ? text.substring(0, text.indexOf('[')) : text;
        ResourceLocation key = new ResourceLocation(id);
        if (!ForgeRegistries.BLOCKS.containsKey(key)) {
            throw new IllegalArgumentException("Unknown block: " + id);
        }
        Block block = ForgeRegistries.BLOCKS.getValue(key);
        BlockState state = block.m_49966_();
        if (text.contains("[")) {
            for (String pair : text.substring(text.indexOf('[') + 1, text.indexOf(']')).split(",")) {
                String[] kv = pair.split("=");
                state = withValue(state, kv[0].trim(), kv[1].trim());
            }
        }
        return state;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState withValue(BlockState state, String name, String value) {
        for (Property<?> property : state.m_61148_().keySet()) {
            if (property.m_61708_().equals(name)) {
                return state.m_61124_((Property) property, value);
            }
        }
        throw new IllegalArgumentException(state.m_60734_() + " has no property " + name);
    }

    private int fill(BlockPos a, BlockPos b, String block) {
        BlockState state = state(block);
        int placed = 0;
        for (int x = Math.min(a.m_123341_(), b.m_123341_()); x <= Math.max(a.m_123341_(), b.m_123341_()); x++) {
            for (int y = Math.min(a.m_123342_(), b.m_123342_()); y <= Math.max(a.m_123342_(), b.m_123342_()); y++) {
                for (int z = Math.min(a.m_123343_(), b.m_123343_()); z <= Math.max(a.m_123343_(), b.m_123343_()); z++) {
                    placed += player.m_9236_().m_46597_(new BlockPos(x, y, z), state) ? 1 : 0;
                }
            }
        }
        return placed;
    }

    private void look(BlockPos pos) {
        player.lookAt(pos);
        System.out.println("Looking at " + pos + ": " + player.m_9236_().m_8055_(pos));
    }

    private void breakBlock(BlockPos pos) {
        BlockState state = player.m_9236_().m_8055_(pos);
        boolean broken = player.f_8941_.m_9280_(pos);
        System.out.println(broken ? "Broke " + state + " at " + pos : "Nothing was broken at " + pos);
    }

    /** How many of a block the player's level holds, and how many of its items lie there. */
    private void count(String id) {
        Level level = player.m_9236_();
        Block block = state(id).m_60734_();
        long blocks = level.getBlocks().values().stream().filter(s -> s.m_60734_() == block).count();
        int lying = 0;
        for (Entity entity : level.getEntities()) {
            if (entity instanceof ItemEntity itemEntity && itemEntity.m_32055_().m_41720_() == block.m_5456_()) {
                lying += itemEntity.m_32055_().m_41613_();
            }
        }
        System.out.println(block + ": " + blocks + " placed, " + lying + " lying as items");
    }

    // ---- Output ----

    /** Runs the action; what it prints goes to the output as usual and is returned as well. */
    public static String capture(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                original.write(b);
                copy.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                original.write(b, off, len);
                copy.write(b, off, len);
            }
        }, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.out.flush();
            System.setOut(original);
        }
        return copy.toString(StandardCharsets.UTF_8);
    }
}
