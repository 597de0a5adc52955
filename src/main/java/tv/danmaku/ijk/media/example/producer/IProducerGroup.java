/*
 * Contract for a container that adds, removes and destroys event producers.
 */
package tv.danmaku.ijk.media.example.producer;

public interface IProducerGroup {

    void addEventProducer(IEventProducer eventProducer);

    boolean removeEventProducer(IEventProducer eventProducer);

    void destroy();

}
