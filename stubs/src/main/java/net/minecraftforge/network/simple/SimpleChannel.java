// Stand-in for Forge's SimpleChannel: each message is encoded into bytes, decoded and handled on the other side; not Forge's code.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {
    }

    private final ResourceLocation name;
    private final List<Message<?>> messages = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public synchronized void clearMessages() {
        messages.clear();
    }

    public synchronized <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {
        for (Message<?> m : messages) {
            if (m.index() == index || m.type() == type) {
                throw new IllegalStateException("Message " + index + " (" + type.getName() + ") registered twice on " + name);
            }
        }
        messages.add(new Message<>(index, type, encoder, decoder, handler, direction));
    }

    /** From the client to the server, where the connection's player is the sender. */
    public <M> void sendToServer(M message) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_91403_() == null) {
            throw new IllegalStateException("Not connected to a server: cannot send " + message.getClass().getName());
        }
        deliver(message, NetworkDirection.PLAY_TO_SERVER, mc.m_91403_().getServerPlayer());
    }

    /** From the server to one player's client; dropped when that player is not the connected one. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Minecraft mc = Minecraft.m_91087_();
        ServerPlayer connected = mc.m_91403_() != null ? mc.m_91403_().getServerPlayer() : null;
        if (connected == target.player()) {
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
        } else {
            // Not delivered, but a message of the wrong class or direction is refused all the same.
            check(find(message), message, NetworkDirection.PLAY_TO_CLIENT);
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized <M> Message<M> find(M message) {
        for (Message<?> m : messages) {
            if (m.type() == message.getClass()) {
                return (Message<M>) m;
            }
        }
        throw new IllegalArgumentException("Message of unregistered class " + message.getClass().getName() + " on " + name);
    }

    private <M> void check(Message<M> m, M message, NetworkDirection direction) {
        if (m.direction().isPresent() && m.direction().get() != direction) {
            throw new IllegalArgumentException(message.getClass().getName() + " may not be sent " + direction);
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized <M> Message<M> byIndex(int index) {
        for (Message<?> m : messages) {
            if (m.index() == index) {
                return (Message<M>) m;
            }
        }
        throw new IllegalStateException("Unknown message index " + index + " on " + name);
    }

    /**
     * Encodes, decodes and handles in one call on the calling thread, so the handler has already
     * run when send or sendToServer returns; Forge writes the bytes to the connection instead.
     */
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Message<M> m = find(message);
        check(m, message, direction);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(m.index());
        m.encoder().accept(message, buf);
        Message<Object> received = byIndex(buf.readByte());
        Object decoded = received.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        received.handler().accept(decoded, () -> context);
    }
}
